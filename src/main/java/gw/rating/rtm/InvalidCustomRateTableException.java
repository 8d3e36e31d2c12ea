package gw.rating.rtm;

import gw.api.util.DisplayableException;

/**
 * Thrown when a rate table definition names a row entity that does not exist or that does not
 * reference its rate table.
 */
public class InvalidCustomRateTableException extends DisplayableException
{
  public InvalidCustomRateTableException( String message )
  {
    super( message );
  }
}
