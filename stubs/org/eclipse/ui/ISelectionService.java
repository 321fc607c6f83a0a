/* Host stand-in: the Eclipse workbench. */
package org.eclipse.ui;

import org.eclipse.jface.viewers.ISelection;

public interface ISelectionService {
  ISelection getSelection();
}
