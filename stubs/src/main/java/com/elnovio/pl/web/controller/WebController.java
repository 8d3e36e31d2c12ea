// Stand-in for the platform's WebController (no members are called yet).
package com.elnovio.pl.web.controller;

public interface WebController {
}
