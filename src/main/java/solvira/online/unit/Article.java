package solvira.online.unit;

public class Article extends RecordBase
{
  public Article()
  {
  }

  /**
   * Arguments are in the order id, title, source, mdate, matching the JSON fields read by
   * LoadUnitsTask.
   */
  public Article(int paramInt, String paramString1, String paramString2, String paramString3)
  {
    getValues().put("id", Integer.valueOf(paramInt));
    getValues().put("title", paramString1);
    getValues().put("source", paramString2);
    getValues().put("mdate", paramString3);
  }
}
