// Stand-in for the Minecraft server's world (stubs/); see README.
package standin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

/** The flat world "world": a block never set is DIRT below y 64 and AIR from y 64 up. */
class FlatWorld implements World {

	private final Map<String, Material> blocks = new HashMap<>();

	public String getName() {
		return "world";
	}

	public Block getBlockAt(int x, int y, int z) {
		String key = x + " " + y + " " + z;
		return new Block() {

			public Material getType() {
				return blocks.getOrDefault(key, y < 64 ? Material.DIRT : Material.AIR);
			}

			public void setType(Material type) {
				blocks.put(key, type);
			}
		};
	}
}
