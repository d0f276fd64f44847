// Stand-in data for the IPTV panel (IptvPanel): one account, the categories, channels, movies and
// series that the panel serves. Edit here to change what every reply holds.
package iptvpanel

data class Category(val id: String, val name: String, val type: String)
data class Channel(val id: Int, val name: String, val categoryId: String, val epgId: String, val archive: Boolean)
data class Movie(val id: Int, val name: String, val categoryId: String, val rating: String, val ext: String, val plot: String, val cast: List<String> = emptyList())
data class Show(val id: Int, val name: String, val categoryId: String, val plot: String, val seasons: Int, val episodes: Int, val cast: List<String> = emptyList())

object PanelData {
    const val USERNAME = "demo"
    const val PASSWORD = "secret"

    /** The token a one-stream login (play/b2c/v1/auth) gives the account, which its other requests carry. */
    const val TOKEN = "demo-token"

    val categories = listOf(
        Category("1", "News", "live"), Category("2", "Sports", "live"),
        Category("10", "Action", "vod"), Category("11", "Comedy", "vod"),
        Category("20", "Drama", "series"),
    )
    val channels = listOf(
        Channel(101, "News One", "1", "news1.tv", true), Channel(102, "World News", "1", "world.tv", false),
        Channel(201, "Sport Live", "2", "sport.tv", true),
    )
    val movies = listOf(
        Movie(501, "The Long Road", "10", "7.2", "mp4", "A drive across the country.", listOf("Ana Reyes", "Tom Hale")),
        Movie(502, "Laugh Again", "11", "6.1", "mkv", "Two friends open a bakery.", listOf("Tom Hale", "Mia Chen")),
    )
    val shows = listOf(Show(801, "City Lights", "20", "Life in a busy city.", 2, 3, listOf("Ana Reyes", "Leo Park")))
}
