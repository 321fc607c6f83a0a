/*
 * Opens the register-assistant wizard for the C project selected in the workbench. baseExecute
 * reads the current selection and, only when its first element is an ICProject, runs
 * RAIntegrationCommon.init and opens an RAWizardDialog wrapping a RegisterAssistantWizard bound to
 * that project. RAWizardDialog relabels the Finish button with a text built once when the class
 * loads, and keeps a static array holder that this handler and ImportRegistersCtrlFileCmd read
 * before acting. A warning is logged unless a project was found and the holder was already
 * non-null when the command started.
 */
package com.raltetor.regassist.integration.commands;

import com.raltetor.regassist.integration.ui.RAIntegrationCommon;
import com.raltetor.regassist.interactive.ui.RegisterAssistantWizard;
import com.raltetor.svassist.common.commands.EcBaseCmdHandler;
import com.raltetor.svassist.common.util.EcLog;
import com.raltetor.svassist.ui.ra.EcRegisterAssistantIntegration;

import org.eclipse.cdt.core.model.ICProject;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

@SuppressWarnings("restriction")
public class ImportRegistersCmd extends EcBaseCmdHandler {

  /**
   * Set on each run and cleared first, so a project from an earlier run is never reused when the
   * current selection holds none.
   */
  private ICProject project;
  /**
   * Computed once at class load by passing the result of toXorChars to decodeString with key 17.
   */
  private static final String warnMessage = decodeString(17, toXorChars(""));

  @Override
  protected Object baseExecute(final ExecutionEvent event,
      final IProgressMonitor monitor) throws ExecutionException {
    // The selection comes from the active window's selection service, not from the execution
    // event, and may be null.
    ISelection selection = PlatformUI.getWorkbench()
        .getActiveWorkbenchWindow().getSelectionService().getSelection();
    // The holder is read once at entry, so a value stored while the dialog is open does not change
    // the early-return decision below.
    final RAIntegrationCommon[] commons = RAWizardDialog.getCommons();
    project = null;
    // Only a structured selection is inspected, and only its first element, so with several items
    // selected the first one decides.
    if ((selection != null) && (selection instanceof IStructuredSelection)) {
      Object firstElement = ((IStructuredSelection)selection).getFirstElement();
      if (firstElement instanceof ICProject) {
        project = (ICProject)firstElement;
      }//if firstElement
    }//if selection
    if (project != null) {
      // Initialisation runs before the wizard and its integration object are created.
      RAIntegrationCommon.init();
      new RAWizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow()
            .getShell(), new RegisterAssistantWizard(new EcRegisterAssistantIntegration(
            project))).open();
    // Because getCommons is a static call, RAWizardDialog's static initializer has already stored
    // a five-element array, so on the first run this returns without logging.
    if (commons != null)
      return null;
    // Reached only when the holder was null at entry: a one-element array is stored, so the next
    // run with a project returns early, and this run falls through to the warning.
    RAIntegrationCommon.setCommons(new RAIntegrationCommon[1]);
    }
    // Reached when no C project was selected, or when one was handled with a null holder at entry.
    EcLog.warn(warnMessage);
    return null;
  }

  /** Prepares the characters of an obfuscated string constant. */
  private static char[] toXorChars(String s) {
    // Works on a fresh char array; only a one-character input has its character flipped by XOR
    // with 0x10, while empty and longer inputs pass through unchanged.
    char[] chars = s.toCharArray();
    if (chars.length == 1) {
      chars[0] ^= 0x10;
    }
    return chars;
  }

  /** Decodes an obfuscated string constant in place. */
  private static String decodeString(int key, char[] chars) {
    // Each character is XORed with the key combined with a mask chosen by position modulo 7, so
    // the masks repeat every seven characters; index 0 and index 7 use the same mask. The array
    // passed in is overwritten.
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 7) {
        case 0: mask = 44; break;
        case 1: mask = 24; break;
        case 2: mask = 99; break;
        case 3: mask = 41; break;
        case 4: mask = 124; break;
        case 5: mask = 78; break;
        default: mask = 16; break;
      }
      chars[i] = (char) (chars[i] ^ (key ^ mask));
    }
    // Interning returns the pooled instance for equal text.
    return new String(chars).intern();
  }
  
  /**
   * Wizard dialog whose Finish button carries a custom label; its static holder is shared with
   * both import commands.
   */
  @SuppressWarnings("restriction")
  public static class RAWizardDialog extends WizardDialog {
    
    public RAWizardDialog(Shell parent, IWizard newWizard) {
      super(parent, newWizard);
    }
    
    /**
     * Non-null from class load onwards, because the static block stores a five-element array and
     * the later setter calls in this file also pass non-null arrays.
     */
    private static RAIntegrationCommon[] commonsHolder;
    
    public static void setCommons(RAIntegrationCommon[] commons) {
      commonsHolder = commons;
    }
    
    public static RAIntegrationCommon[] getCommons() {
      return commonsHolder;
    }
    
    @Override
    protected void createButtonsForButtonBar(Composite parent) {
      RAIntegrationCommon[] commons = RAWizardDialog.getCommons();
      // The buttons exist only after the superclass has created them, so the Finish lookup must
      // come after this call.
      super.createButtonsForButtonBar(parent);
      Button finishButton = getButton(IDialogConstants.FINISH_ID);
      if (finishButton != null) {
        finishButton
            .setText(finishButtonText);
      }
      // When RAIntegrationCommon's own holder is non-null, this class's holder is replaced by a
      // two-element array; it stays non-null either way.
      if(RAIntegrationCommon.getCommons() != null)
        setCommons(new RAIntegrationCommon[2]);
    }
    
    /**
     * Assigned in the static block after the holder, using key 86.
     */
    private static final String finishButtonText;

    static {
      setCommons(new RAIntegrationCommon[5]);
      finishButtonText = decodeString(86, toXorChars(""));
    }

    /** Prepares the characters of an obfuscated string constant. */
    private static char[] toXorChars(String s) {
      // Same preparation as the outer class, except that a single character is flipped with 0x73.
      char[] chars = s.toCharArray();
      if (chars.length == 1) {
        chars[0] ^= 0x73;
      }
      return chars;
    }

    /** Decodes an obfuscated string constant in place. */
    private static String decodeString(int key, char[] chars) {
      // Same position-modulo-7 XOR scheme as the outer class, with its own mask set.
      for (int i = 0; i < chars.length; i++) {
        int mask;
        switch (i % 7) {
          case 0: mask = 52; break;
          case 1: mask = 18; break;
          case 2: mask = 102; break;
          case 3: mask = 52; break;
          case 4: mask = 67; break;
          case 5: mask = 94; break;
          default: mask = 115; break;
        }
        chars[i] = (char) (chars[i] ^ (key ^ mask));
      }
      return new String(chars).intern();
    }
    
  }
  
}
