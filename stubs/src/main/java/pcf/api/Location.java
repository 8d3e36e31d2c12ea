// Stand-in for the platform's page location of the web tier (a page, popup or wizard being shown).
package pcf.api;

public interface Location {
}
