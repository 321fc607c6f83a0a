/* Host stand-in: CDT. */
package org.eclipse.cdt.core.model;

import org.eclipse.core.resources.IProject;

/**
 * CDT's ICProject extends ICElement and declares many more methods.
 */
public interface ICProject {
  String getElementName();
  IProject getProject();
}
