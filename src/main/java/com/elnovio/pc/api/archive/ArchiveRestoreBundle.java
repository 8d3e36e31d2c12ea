package com.elnovio.pc.api.archive;

/**
 * Marks a bundle that restores beans from an archived or exported document, so code that runs
 * inside it can tell a restore from ordinary work.
 */
public interface ArchiveRestoreBundle {
}
