// Stand-in for the platform's workflow finder interface.
package com.elnovio.pl.system.workflow;

public interface WorkflowFinder {
}
