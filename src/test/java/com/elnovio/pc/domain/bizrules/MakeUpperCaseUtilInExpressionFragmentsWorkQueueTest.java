/*
 * Runs the util-rewriting batch over four committed fragments of three kinds, then checks each
 * fragment's text, the history counts and that no work items remain.
 */
package com.elnovio.pc.domain.bizrules;

import com.elnovio.pc.testsupport.BatchData;
import com.elnovio.pc.testsupport.TestData;

import entity.CodeExpressionFragment;
import entity.ExpressionFragment;
import entity.GosuTemplateExpressionFragment;
import entity.ProcessHistory;

import org.junit.jupiter.api.Test;

import typekey.BatchProcessType;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The prefix util. becomes Util. in code fragments and inside ${...} of templates, nowhere else.
 */
class MakeUpperCaseUtilInExpressionFragmentsWorkQueueTest {

  @Test
  void rewritesUtilInCodeAndInsideTemplateExpressionsOnly() {
    TestData data = BatchData.fresh();
    CodeExpressionFragment code = new CodeExpressionFragment(data.bundle);
    // util. at a line start and after a brace are both rewritten, while myutil. stays as it is, as
    // the expected text requires.
    code.setCodeText("util.a() + myutil.b()\n{util.c}");
    // No text is set; the batch still counts this fragment and leaves its text null.
    CodeExpressionFragment empty = new CodeExpressionFragment(data.bundle);
    GosuTemplateExpressionFragment template = new GosuTemplateExpressionFragment(data.bundle);
    template.setTemplateText("${ util.x } and util.y");
    ExpressionFragment plain = new ExpressionFragment(data.bundle);
    plain.setName("util.z");
    data.commit();

    ProcessHistory history = BatchData.start(BatchProcessType.TC_MAKEUPPERCASEUTILINCODEEXPRESSIONFRAGMENTS);

    assertEquals("Util.a() + myutil.b()\n{Util.c}", code.getCodeText());
    assertNull(empty.getCodeText());
    assertEquals("${ Util.x } and util.y", template.getTemplateText());
    assertEquals("util.z", plain.getName());
    // All four fragments count as completed ops, including the empty and plain ones whose text did
    // not change.
    assertEquals(4, history.getOpsCompleted());
    assertEquals(0, history.getFailedOps());
    assertTrue(BatchData.workItems().isEmpty());
  }
}
