// Stand-in for the platform's marker of data objects that may cross a web service.
package gw.pl.util.webservices;

public interface GWRemotable {
}
