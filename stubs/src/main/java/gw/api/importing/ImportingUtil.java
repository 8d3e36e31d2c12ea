// Stand-in for the platform's importing constants: the attributes every element of an imported graph
// carries.
package gw.api.importing;

public class ImportingUtil {
  public static final String DATABASE_ID_ATTRIB = "databaseID";
  public static final String PUBLIC_ID_ATTRIB = "publicID";
}
