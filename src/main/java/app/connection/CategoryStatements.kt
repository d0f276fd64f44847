/*
 * Holds the SQL and row mapping that CategoryDaoImpl uses for the CategoryModel table. One column
 * list, CATEGORY_COLUMNS, sets the insert column order, the update SET clause and the bind order,
 * so bindCategory must bind the fields in exactly that order. The callables run against
 * dao.database: the query callable maps rows with readCategory and then releases its statement,
 * while inserts and clears run inside one transaction.
 */
package app.connection

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.dorvobex.purplesdk.sdkdatabase.bindAll
import com.dorvobex.purplesdk.sdkdatabase.bool
import com.dorvobex.purplesdk.sdkdatabase.int
import com.dorvobex.purplesdk.sdkdatabase.long
import com.dorvobex.purplesdk.sdkdatabase.rows
import com.dorvobex.purplesdk.sdkdatabase.str
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import com.dorvobex.purplesdk.sdknums.PSStreamType
import java.util.concurrent.Callable

/**
 * Fifteen columns; bindCategory binds them as parameters 1 to 15 in this order, and
 * CategoryUpdateAdapter binds the uid after them as parameter 16.
 */
private const val CATEGORY_COLUMNS = "`uid`,`connectionId`,`categoryIndex`,`categoryId`,`countryIndex`,`categoryName`,`streamType`,`countryName`,`countryCode`,`categoryImage`,`countryNameByCatId`,`countryCodeByCatId`,`isCatchupCategory`,`parentalControl`,`hidden`"

private fun SupportSQLiteStatement.bindCategory(c: CategoryModel) = bindAll(
    c.uid, c.connectionId, c.categoryIndex, c.categoryId, c.countryIndex, c.categoryName, c.streamType, c.countryName, c.countryCode,
    c.categoryImage, c.countryNameByCatId, c.countryCodeByCatId, c.isCatchupCategory, c.isParentalControl, c.isHidden
)

/** Maps the row the cursor stands on; `hidden` is the profile's hide flag where the query joins it. */
fun readCategory(c: Cursor) = CategoryModel(
    c.long("uid"), c.long("connectionId"), c.int("categoryIndex"), c.str("categoryId"), c.int("countryIndex"), c.str("categoryName"),
    PSStreamType.valueOf(c.str("streamType")!!), c.str("countryName"), c.str("countryCode"), c.str("categoryImage"),
    c.str("countryNameByCatId"), c.str("countryCodeByCatId"), c.bool("isCatchupCategory"), c.bool("parentalControl"), c.bool("hidden")
)

/** A category row replaces the stored one with the same uid. */
class CategoryInsertAdapter(val dao: CategoryDaoImpl, database: RoomDatabase) : EntityInsertionAdapter<CategoryModel>(database) {
    // nullif(?, 0) binds a uid of 0 as NULL rather than storing 0. Any conflicting row is
    // replaced.
    override fun createQuery() = "INSERT OR REPLACE INTO `CategoryModel` ($CATEGORY_COLUMNS) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    override fun bind(statement: SupportSQLiteStatement, entity: CategoryModel) = statement.bindCategory(entity)
}

/**
 * Deletes the row whose uid matches the entity; no other field is read.
 */
class CategoryDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<CategoryModel>(database) {
    override fun createQuery() = "DELETE FROM `CategoryModel` WHERE `uid` = ?"
    override fun bind(statement: SupportSQLiteStatement, entity: CategoryModel) = statement.bindLong(1, entity.uid)
}

class CategoryUpdateAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<CategoryModel>(database) {
    /**
     * The replace turns each "`,"-separated name into "name = ?", and the trailing " = ?"
     * completes the last column. For example, "`uid`,`connectionId`" becomes "`uid` =
     * ?,`connectionId` = ?". This gives 15 SET parameters followed by the WHERE uid parameter.
     */
    override fun createQuery() = "UPDATE OR ABORT `CategoryModel` SET ${CATEGORY_COLUMNS.replace("`,", "` = ?,")} = ? WHERE `uid` = ?"
    override fun bind(statement: SupportSQLiteStatement, entity: CategoryModel) {
        statement.bindCategory(entity)
        // The uid goes in slot 16, after the 15 SET values, so it feeds the WHERE clause. The uid
        // is also written back to itself as the first SET value.
        statement.bindLong(16, entity.uid)
    }
}

/** Sets the hidden flag of one category of a stream type (HiddenUpdateTask binds it). */
class CategoryHiddenUpdateAdapter(database: RoomDatabase) : SharedSQLiteStatement(database) {
    /**
     * Nothing is bound here; the caller binds hidden, connectionId, categoryId and streamType in
     * that order.
     */
    override fun createQuery() = "UPDATE CategoryModel SET hidden = ? WHERE connectionId = ? AND categoryId = ? AND streamType = ?"
}

/** Every row of a CategoryModel query. */
class CategoriesByTypeCallable(private val dao: CategoryDaoImpl, private val statement: RoomSQLiteQuery) : Callable<List<CategoryModel>> {
    /**
     * readCategory throws on a null streamType (the !!) or on a name PSStreamType does not know.
     * Either way, the finally still releases the statement.
     */
    override fun call(): List<CategoryModel> = try {
        query(dao.database, statement, false, null).rows(::readCategory)
    } finally {
        statement.release()
    }
}

class InsertCategoriesCallable(private val dao: CategoryDaoImpl, private val categories: List<CategoryModel>) : Callable<Unit> {
    /**
     * The whole list goes in one transaction, so if one row fails, none of the list is kept.
     */
    override fun call() = dao.database.runInTransaction { dao.insertAdapter.insert(categories) }
}

class ClearCategoriesCallable(private val dao: CategoryDaoImpl) : Callable<Unit> {
    /**
     * Deletes every category of every connection and stream type. The trailing Unit gives the
     * lambda the Unit result that Callable<Unit> needs.
     */
    override fun call() = dao.database.runInTransaction { dao.database.compileStatement("DELETE FROM CategoryModel").use { it.executeUpdateDelete() }; Unit }
}
