// Stand-in for the platform's provider of the current bundle.
package gw.pl.persistence.core;

public interface BundleProvider {
  Bundle getBundle();
}
