// Stand-in for the platform's public logging categories.
package gw.api.system;

public class PLLoggerCategory extends com.elnovio.pl.system.logging.PLLoggerCategory {
}
