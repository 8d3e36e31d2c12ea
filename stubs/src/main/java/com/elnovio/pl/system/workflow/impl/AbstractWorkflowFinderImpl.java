// Stand-in for the platform's workflow finder base.
package com.elnovio.pl.system.workflow.impl;

import com.elnovio.pl.system.workflow.WorkflowFinder;

public abstract class AbstractWorkflowFinderImpl implements WorkflowFinder {
}
