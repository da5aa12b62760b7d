package survey2;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the user_behavior table (see AppDatabase_Impl): how many times a user did an action
 * (a PageKeys value) and when. BehaviorDaoImpl binds the fields in column order; an id of 0 lets
 * the database assign one.
 */
@Entity(tableName = "user_behavior")
public class BehaviorRecord {

    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "user_id")
    public String userId;

    @ColumnInfo(name = "action_type")
    public String actionType;

    public int count;

    public long timestamp;

    public BehaviorRecord(String userId, String actionType, int count, long timestamp) {
        this.userId = userId;
        this.actionType = actionType;
        this.count = count;
        this.timestamp = timestamp;
    }
}
