/*
 * Exposes the behavior queries to callers by forwarding each call to the DAO taken from the app
 * database in the constructor. Counts and sums return ints directly; this class offers no insert.
 */
package survey2;

import android.content.Context;

import com.dh.auction.survey.AppDatabase;

/**
 * 查询用户行为的次数
 */
public class BehaviorRepository {

    public BehaviorDao behaviorDao;

    public BehaviorRepository(Context context) {
        behaviorDao = AppDatabase.getDatabase(context).getUserBehaviorDao();
    }

    public int countRecent3Days(String userId, String actionType) {
        return behaviorDao.countRecent3Days(userId, actionType);
    }

    public int countRecent30Days(String userId, String actionType) {
        return behaviorDao.countRecent30Days(userId, actionType);
    }

    public int countToday(String userId, String actionType) {
        return behaviorDao.countToday(userId, actionType);
    }

    public int sumCount(String userId, String actionType) {
        return behaviorDao.sumCount(userId, actionType);
    }
}
