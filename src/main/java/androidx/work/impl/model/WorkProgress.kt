/*
 * Room entity holding one Data progress value per work spec; work_spec_id is both the primary key
 * and a foreign key to WorkSpec.id, so each spec has at most one progress row.
 */
package androidx.work.impl.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import androidx.work.Data
import w.d0_2

@Entity(
    foreignKeys = [
        ForeignKey(
            entity = WorkSpec::class,
            parentColumns = ["id"],
            childColumns = ["work_spec_id"],
            onDelete = 5,
            onUpdate = 5,
        ),
    ],
)
@d0_2(d0_2.a_2.LIBRARY_GROUP)
class WorkProgress(
    @PrimaryKey
    @ColumnInfo(name = "work_spec_id")
    val workSpecId: String,
    @ColumnInfo(name = "progress")
    val progress: Data,
)
