/*
 * Each wallpaper's id and the days since first session that unlock it.
 */
package wallpaper4

enum class WallpaperTier (
	val id: String,
	val days: Int,
){
	D1("be43d6ea-5c9d-11eb-ae93-0242ac130002", 1),
	D3("be43ddd4-5c9d-11eb-ae93-0242ac130002", 3),
	D14("be43dc76-5c9d-11eb-ae93-0242ac130002", 14)
}
