package gw.plugin.multicluster.auth;

import gw.lang.PublishInGosu;

import org.apache.http.HttpMessage;

/**
 * Holds the HTTP body and headers for an outbound API call. Allows plugin authors to inject authentication into the header.
 */
@PublishInGosu
public class HttpAuthenticationInfo {

  private final HttpMessage _httpMessage;

  /**
   * Creates HttpAuthenticationInfo to wrap a HTTP message.
   * @param httpMessage The Apache HTTP message to add authentication to.
   * @return HttpAuthenticationInfo with the message wrapped.
   */
  public static HttpAuthenticationInfo from(HttpMessage httpMessage) {
    return new HttpAuthenticationInfo(httpMessage);
  }

  private HttpAuthenticationInfo(HttpMessage httpMessage) {
    _httpMessage = httpMessage;
  }

  /**
   * Public, so an authentication plugin in any package can add its header. The header is added
   * rather than replaced, so calling twice sends it twice.
   */
  public void addHeader(String name, String value) {
    _httpMessage.addHeader(name, value);
  }
}
