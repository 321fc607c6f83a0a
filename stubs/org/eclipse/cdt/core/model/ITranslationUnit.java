/* Host stand-in: CDT. */
package org.eclipse.cdt.core.model;

import org.eclipse.core.resources.IResource;

/**
 * CDT's ITranslationUnit has many more methods; getCProject comes from ICElement.
 */
public interface ITranslationUnit {
  IResource getUnderlyingResource();
  ICProject getCProject();
}
