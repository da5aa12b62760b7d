/*
 * Counts one user's records of one action type over day windows, sums their stored counts, and
 * inserts records.
 */
package survey2;

public interface BehaviorDao {
    int countToday(String userId, String actionType);

    int countRecent3Days(String userId, String actionType);

    int countRecent30Days(String userId, String actionType);

    int sumCount(String userId, String actionType);

    void insert(BehaviorRecord record);
}
