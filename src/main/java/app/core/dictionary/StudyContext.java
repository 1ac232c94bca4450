/*
 * Builds a ResourceTextHelper for the given context, adding nothing.
 */
package app.core.dictionary;

import android.content.Context;

public class StudyContext extends ResourceTextHelper{
  public StudyContext(Context ctx) {
    super(ctx);
  }
}
