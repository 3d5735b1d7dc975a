/*
 * Intent that names a servlet class for AppRuntime.startServlet and carries an optional
 * BusinessObserver; the super constructor also makes that class the intent's component.
 */
package mqq.app;

import android.content.Context;
import android.content.Intent;

import mqq.observer.BusinessObserver;

/** An intent that runs a servlet (AppRuntime.startServlet); its observer gets the servlet's result. */
public class NewIntent
  extends Intent
{
  private Class servletClass;
  private BusinessObserver observer;
  private boolean withoutLogin;

  public NewIntent(Context context, Class servletClass)
  {
    super(context, servletClass);
    this.servletClass = servletClass;
  }

  public Class getServletClass()
  {
    return this.servletClass;
  }

  public void setObserver(BusinessObserver observer)
  {
    // When set, MSFServlet.notifyObserver delivers to this observer alone and skips the runtime's
    // observers.
    this.observer = observer;
  }

  public BusinessObserver getObserver()
  {
    return this.observer;
  }

  public void setWithouLogin(boolean withoutLogin)
  {
    this.withoutLogin = withoutLogin;
  }
}
