/*
 * Reads metadata.json from an unpacked parallax directory and builds ParallaxView metadata from
 * it. The JSON root must hold a numeric ratio and a layers array. The private toList extension
 * first parses each layer object into LayerInfo. Each LayerInfo is then mapped to a
 * ParallaxView.Layer by its layer_index and turned into a LayerSource whose image path is the
 * directory, then the layer name, then .webp. Missing keys or wrong types raise org.json's
 * JSONException, and an unknown index raises a plain Exception.
 */
package app.parallax2

import com.ralvalor.android.sdk.parallax_view.ParallaxView
import org.json.JSONArray
import org.json.JSONObject
import java.io.FileInputStream

class ParallaxMetadataReader : MetadataReader {

    override fun read(dir: String): ParallaxView.ParallaxMetadata {
        // The file name is fixed, so dir must be the folder itself; for example, dir /x/abc reads
        // /x/abc/metadata.json.
        val fis = FileInputStream("$dir/$FILE_NAME")
        val buffer = ByteArray(fis.available())
        fis.read(buffer)
        fis.close()
        val json = String(buffer, Charsets.UTF_8)
        val root = JSONObject(json)
        // JSON numbers come back as Double and are narrowed to Float here and for every layer
        // field.
        val ratio = root.getDouble("ratio").toFloat()
        val layersArray: JSONArray = root.getJSONArray("layers")
        val layers: MutableList<ParallaxMetadataReader.LayerInfo> = layersArray.toList()
        val layerHashMap = HashMap<ParallaxView.Layer, ParallaxView.LayerSource>()
        for (layer in layers) {
            val layerType: ParallaxView.Layer =
                when (layer.layerIndex) {
                    // Example: layer_index 2 with name fg in dir /d gives LAYER_FRONT sourced from
                    // /d/fg.webp.
                    FRONT_LIMIT -> ParallaxView.Layer.LAYER_FRONT
                    MIDDLE_LIMIT -> ParallaxView.Layer.LAYER_MIDDLE
                    BACK_LIMIT -> ParallaxView.Layer.LAYER_BACK
                    else -> throw Exception("This layer index is not managed: ${layer.layerIndex}")
                }
            // The map is keyed by layer type, so two entries with the same layer_index keep only
            // the last one, and layers absent from the JSON are simply missing from the map.
            layerHashMap[layerType] =
                ParallaxView.LayerSource(
                    layerType,
                    "$dir/${layer.name}$EXTENSION",
                    layer.speed,
                    layer.percentOffsetX,
                    layer.percentOffsetY
                )
        }
        return ParallaxView.ParallaxMetadata(ratio, layerHashMap)
    }

    private fun JSONArray.toList(): MutableList<ParallaxMetadataReader.LayerInfo> {
        val layers: MutableList<ParallaxMetadataReader.LayerInfo> = mutableListOf()
        for (i in 0 until this.length()) {
            val layer = this.getJSONObject(i)
            val name = layer.getString("name")
            val speed: Float = layer.getDouble("speed").toFloat()
            val percentOffsetX: Float = layer.getDouble("percent_offset_x").toFloat()
            val percentOffsetY: Float = layer.getDouble("percent_offset_y").toFloat()
            val layerIndex: Int = layer.getInt("layer_index")
            val layerInfo =
                LayerInfo(
                    name,
                    speed,
                    percentOffsetX,
                    percentOffsetY,
                    layerIndex
                )
            layers.add(layerInfo)
        }
        return layers
    }

    /**
     * Plain holder for one parsed layer entry, used only between toList and read.
     */
    class LayerInfo(
        val name: String, val speed: Float, val percentOffsetX: Float,
        val percentOffsetY: Float, val layerIndex: Int
    )

    companion object {

        private const val FILE_NAME = "metadata.json"
        private const val EXTENSION = ".webp"

        // Define integer layer elements in which a parallax layer is located. The value will be in metadata.json.
        private const val FRONT_LIMIT = 2
        private const val MIDDLE_LIMIT = 1
        private const val BACK_LIMIT = 0
    }

}
