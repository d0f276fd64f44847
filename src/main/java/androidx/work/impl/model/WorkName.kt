/*
 * Room entity pairing a name with a work spec id; both columns together form the primary key, so
 * one spec can carry several names.
 */
package androidx.work.impl.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import w.d0_2

/**
 * The separate index on work_spec_id serves lookups by spec alone, which the name-first composite
 * key cannot.
 */
@Entity(
    primaryKeys = ["name", "work_spec_id"],
    foreignKeys = [
        ForeignKey(
            entity = WorkSpec::class,
            parentColumns = ["id"],
            childColumns = ["work_spec_id"],
            onDelete = 5,
            onUpdate = 5,
        ),
    ],
    indices = [Index(value = ["work_spec_id"])],
)
@d0_2(d0_2.a_2.LIBRARY_GROUP)
class WorkName(
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "work_spec_id")
    val workSpecId: String,
)
