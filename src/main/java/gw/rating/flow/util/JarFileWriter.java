package gw.rating.flow.util;

import gw.pl.util.FileUtil;
import gw.util.StreamUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

/**
 * Creates Jar files out of the files in a directory.
 */
public final class JarFileWriter
{
  public static final String TEMP_JAR_FILE_BASENAME = "routines";
  public static final String JAR_FILE_EXTENSION = ".jar";
  private static final String MANIFEST_VERSION_VALUE = "1.0";
  private static final String INDEX_ENTRY = "META-INF/INDEX.LIST";
  /**
   * The index body starts with this version header and a blank line, then the JAR's name and its
   * directory lines follow.
   */
  private static final String INDEX_VERSION_ATTRIBUTE = "JarIndex-Version: " + MANIFEST_VERSION_VALUE + "\n\n";


  /**
   * Hide constructor, it is uninstantiable
   */
  private JarFileWriter()
  {
  }

  /**
   * Creates a Jar File on disk that holds only a default manifest
   *
   * @param jarFile The location and name of the JAR file
   */
  public static void createJarFile( File jarFile ) throws IOException
  {
    // The parent directories are created so the output stream can open the file.
    File dir = jarFile.getParentFile();
    if( dir != null && !dir.exists() )
    {
      dir.mkdirs();
    }

    // The body is empty on purpose. Opening and closing the stream writes a JAR that holds only
    // the manifest.
    try( JarOutputStream target = new JarOutputStream( new FileOutputStream( jarFile ), createManifest( Collections.emptyMap() ) ) )
    {
    }
  }

  /**
   * Creates a Jar File on disk
   *
   * @param directory root directory of files to package
   */
  public static String createJarFile( String directory ) throws IOException
  {
    return createJarFile( directory, Collections.emptyMap() );
  }

  /**
   * Creates a Jar File on disk
   *
   * @param directory root directory of files to package
   * @param attributes attributes of the manifest file
   */
  private static String createJarFile( String directory, Map<Attributes.Name, String> attributes ) throws IOException
  {
    File jarFile = FileUtil.createDeletableTempFile( TEMP_JAR_FILE_BASENAME, JAR_FILE_EXTENSION );
    return createJarFile( directory, attributes, jarFile );
  }

  /**
   * Creates a Jar File of the specified file on disk
   *
   * @param directory root directory of files to package
   * @param attributes attributes of the manifest file
   * @param jarFile The location and name of the JAR file
   */
  private static String createJarFile( String directory, Map<Attributes.Name, String> attributes, File jarFile ) throws IOException
  {
    // The index is written after all the files because it lists the directories collected while
    // writing them.
    try( JarOutputStream target = new JarOutputStream( new FileOutputStream( jarFile ), createManifest( attributes ) ) )
    {
      List<String> dirPaths = writeFiles( directory, target );
      writeIndex( jarFile.getName(), dirPaths, target );
    }

    return jarFile.getCanonicalPath();
  }

  /**
   * Creates a Manifest with the supplied attributes
   *
   * @param attributes attributes of the manifest file
   * @return a Manifest with the supplied attributes
   */
  private static Manifest createManifest( Map<Attributes.Name, String> attributes )
  {
    // Create a default manifest so that the JarOutputStream will contain a manifest
    Manifest manifest = new Manifest();

    // This is set before the caller's attributes, so a caller entry for MANIFEST_VERSION replaces
    // it.
    manifest.getMainAttributes().put( Attributes.Name.MANIFEST_VERSION, MANIFEST_VERSION_VALUE );
    attributes.forEach( ( key, value ) -> manifest.getMainAttributes().put( key, value ) );

    return manifest;
  }

  private static List<String> writeFiles( String directory, JarOutputStream target ) throws IOException
  {
    File dir = new File( directory );
    // The path is made canonical so that substring offsets line up with the children's canonical
    // paths. For example, "/tmp/r" and "/tmp/r/a/B.class" give "a/B.class", where the +1 skips the
    // separator.
    directory = dir.getCanonicalPath();

    File[] filesInDir = dir.listFiles();
    // listFiles gives null when the path is not a directory or cannot be read.
    if( filesInDir == null )
    {
      throw new IllegalStateException( "Error getting list of files in directory '" + dir.getCanonicalPath() + "'" );
    }

    List<String> dirPaths = new ArrayList<>();

    for( File file: filesInDir )
    {
      dirPaths.addAll( add( directory, file.getCanonicalPath().substring( directory.length() + 1 ), target ) );
    }

    return dirPaths;
  }

  private static void writeIndex( String jarName, List<String> dirPaths, JarOutputStream target ) throws IOException
  {
    JarEntry index = new JarEntry( INDEX_ENTRY );
    // The index gets the current time, while other entries keep the source file's modification
    // time.
    index.setTime( System.currentTimeMillis() );
    target.putNextEntry( index );
    target.write( StreamUtil.toBytes( INDEX_VERSION_ATTRIBUTE ) );
    // The section of this JAR starts with its name, as the JAR index format requires.
    target.write( StreamUtil.toBytes( jarName + "\n" ) );

    for( String dirPath: dirPaths )
    {
      // Separators become '/' and trailing slashes are dropped, so "a\b\" is listed as "a/b".
      dirPath = dirPath.replace( '\\', '/' );

      // Remove trailing slashes
      dirPath = dirPath.replaceAll( "/+$", "" );

      target.write( StreamUtil.toBytes( dirPath ) );
      target.write( '\n' );
    }

    // A blank line ends the directory section.
    target.write( '\n' );
    target.closeEntry();
  }

  private static List<String> add( String rootDir, String path, JarOutputStream target ) throws IOException
  {
    rootDir = new File( rootDir ).getCanonicalPath();

    File source = new File( rootDir + "/" + path );
    // Entry names are relative to the root and always use '/'.
    path = source.getCanonicalPath().substring( rootDir.length() + 1 ).replace( '\\', '/' );

    if( source.isDirectory() )
    {
      // A trailing '/' marks a ZIP entry as a directory.
      if( !path.endsWith( "/" ) )
      {
        path += "/";
      }

      JarEntry entry = new JarEntry( path );
      entry.setTime( source.lastModified() );
      target.putNextEntry( entry );
      // Directory entries have no content.
      target.closeEntry();

      File[] filesInDir = source.listFiles();
      if( filesInDir == null )
      {
        throw new IllegalStateException( "Error getting list of files in directory '" + source.getCanonicalPath() + "'" );
      }

      List<String> dirs = new ArrayList<>();
      // Each directory is listed before its subdirectories. Plain files add nothing to the index.
      dirs.add( path );

      for( File file: filesInDir )
      {
        dirs.addAll( add( rootDir, file.getCanonicalPath().substring( rootDir.length() + 1 ), target ) );
      }

      return dirs;
    }
    else
    {
      JarEntry entry = new JarEntry( path );
      entry.setTime( source.lastModified() );
      target.putNextEntry( entry );
      // This copies the file's bytes into the open entry and leaves the JAR stream open.
      Files.copy( Paths.get( rootDir, path ), target );
      target.closeEntry();
    }

    return Collections.emptyList();
  }
}
