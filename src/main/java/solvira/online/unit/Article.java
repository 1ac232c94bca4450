/*
 * A RecordBase whose map holds id, title, source and mdate, the keys the row view and click
 * handler read.
 */
package solvira.online.unit;

public class Article extends RecordBase
{
  public Article()
  {
  }

  public Article(int id, String title, String source, String mdate)
  {
    getValues().put("id", Integer.valueOf(id));
    getValues().put("title", title);
    getValues().put("source", source);
    getValues().put("mdate", mdate);
  }
}
