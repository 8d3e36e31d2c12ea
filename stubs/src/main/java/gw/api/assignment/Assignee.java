// Stand-in for the platform's assignee: someone a bean can be assigned to.
package gw.api.assignment;

import com.elnovio.pl.system.exception.IllegalAssignmentException;
import com.elnovio.pl.system.exception.NoAssignmentFoundException;

import entity.Assignable;

public interface Assignee {
  void assignToThis(Assignable assignable) throws NoAssignmentFoundException, IllegalAssignmentException;
}
