// Stand-in for Zendesk's Configuration (com.zendesk:support, not served): the settings one help-desk
// screen hands to another.
package zendesk.configurations;

public interface Configuration {
}
