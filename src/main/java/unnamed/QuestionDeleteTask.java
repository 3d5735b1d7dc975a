/*
 * A Runnable that opens an entity manager, deletes every row of the answer table whose mQuestionId
 * matches each given id, then closes the manager.
 */
package unnamed;

import com.qq.im.capture.QIMManager;
import com.qq.im.lightqa.LQAAnswer;
import com.qq.story.interaction.LightQAManager;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.persistence.EntityManager;

/**
 * Drops the stored answers (LQAAnswer rows) of questions that have ended.
 */
public class QuestionDeleteTask
  implements Runnable
{
  private final LightQAManager manager;
  private final String[] questionIds;

  public QuestionDeleteTask(LightQAManager manager, String[] questionIds)
  {
    this.manager = manager;
    this.questionIds = questionIds;
  }

  public void run()
  {
    QQAppInterface app = QIMManager.getAppInterface();
    // Without an app, or with no ids, nothing is opened, so there is no manager left to close.
    if ((app == null) || (this.questionIds.length == 0)) {
      return;
    }
    EntityManager em = app.getEntityManagerFactory().createEntityManager();
    // A throwaway LQAAnswer supplies the table name, so it always matches the entity's own table.
    String table = new LQAAnswer().getTableName();
    for (String id : this.questionIds) {
      // Each id goes in as a bound argument, not as clause text; a duplicate id simply deletes
      // nothing the second time.
      em.delete(table, "mQuestionId=?", new String[] { id });
    }
    em.close();
  }
}
