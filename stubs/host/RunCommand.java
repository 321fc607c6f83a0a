/* Host stand-in: the IDE running a command. */
package host;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.*;
import javax.xml.xpath.XPathFactory;
import org.eclipse.cdt.core.model.*;
import org.eclipse.core.commands.*;
import org.eclipse.core.resources.*;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.*;
import org.eclipse.ui.PlatformUI;
import org.xml.sax.InputSource;

public class RunCommand {

  private static Map<String, IHandler> handlers = new HashMap<>();

  /** Runs COMMAND_ID [PROJECT_DIR [CONTROL_FILE]] with that project, or a file in it, selected. */
  public static void main(String[] args) throws Exception {
    Shell shell = new Shell(Display.getDefault());
    Object selected = null;
    if (args.length > 1) {
      IPath dir = path(args[1]);
      selected = host(ICProject.class, Map.of("getElementName", dir.lastSegment(),
          "getProject", host(IProject.class, Map.of("getLocation", dir))));
      if (args.length > 2) selected = host(ITranslationUnit.class, Map.of("getCProject", selected,
          "getUnderlyingResource", host(IResource.class, Map.of("getRawLocation", path(args[2])))));
    }
    PlatformUI.setActiveWindow(shell,
        selected == null ? StructuredSelection.EMPTY : new StructuredSelection(selected));
    String handler = XPathFactory.newInstance().newXPath().evaluate(
        "//handler[@commandId='" + args[0] + "']/@class", new InputSource("plugin.xml"));
    if (!handlers.containsKey(handler)) handlers.put(handler, (IHandler)Class.forName(handler).getConstructor().newInstance());
    handlers.get(handler).execute(new ExecutionEvent());
  }

  private static IPath path(String name) {
    return IPath.fromOSString(new File(name).getAbsolutePath());
  }

  /** A host object answering each method with its named value. */
  private static Object host(Class<?> type, Map<String, Object> answers) {
    return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
      // Only prints the location, where Eclipse's refreshLocal syncs the workspace with the file
      // system.
      if (method.getName().equals("refreshLocal")) System.out.println("Refreshed " + answers.get("getLocation"));
      // Methods without a named answer return null, unlike the real objects.
      return answers.get(method.getName());
    });
  }
}
