// Stand-in for the platform's marker of a service (a web service API) of the server.
package com.elnovio.pl.system.service;

public interface Service {
}
