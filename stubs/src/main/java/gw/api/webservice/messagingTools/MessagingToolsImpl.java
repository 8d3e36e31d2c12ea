// Stand-in for the platform's messaging tools web service (the product adds its operations).
package gw.api.webservice.messagingTools;

public class MessagingToolsImpl {
}
