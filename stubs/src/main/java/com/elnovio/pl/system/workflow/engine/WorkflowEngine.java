// Stand-in for the platform's workflow engine: the slot the product registers its own in (no members are
// called).
package com.elnovio.pl.system.workflow.engine;

public interface WorkflowEngine {
}
