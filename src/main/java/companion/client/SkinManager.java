package companion.client;

import companion.CompanionMod;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client-side skin lists and a texture-id cache, all static and shared. reloadSkins rebuilds
 * AVAILABLE_SKINS as "default", then the server skins, then any local skins not already listed.
 */
@Environment(EnvType.CLIENT)
public class SkinManager {
    // --- Maps and Lists ---
    private static final Map<String, class_2960> SKIN_TEXTURES = new HashMap<>();
    private static final List<String> AVAILABLE_SKINS = new ArrayList<>();
    /**
     * The getters return these live lists, not copies.
     */
    private static final List<String> SERVER_SKINS = new ArrayList<>(); // From Resource Pack
    private static final List<String> LOCAL_SKINS = new ArrayList<>();   // From companion/skins in the game directory

    // --- Constants ---
    private static final String SKINS_DIR = "companion/skins";

    private static final Logger LOGGER = LoggerFactory.getLogger("CompanionSkinManager");

    // --- Sanitize Filename Helper ---
    private static String sanitizeFilename(String filename) {
        // Lowercase, then replace any character that is not a letter, number, period, underscore or hyphen
        return filename.toLowerCase().replaceAll("[^a-z0-9._-]", "_");
    }

    /**
     * Reloads the list of available server and local skins.
     */
    public static void reloadSkins() {
        // Clearing the cache forces every skin to be looked up again after a reload. The textures
        // it holds are released first, so a local skin loaded again does not keep its old copy.
        SKIN_TEXTURES.values().forEach(class_310.method_1551().method_1531()::method_4615);
        SKIN_TEXTURES.clear();
        AVAILABLE_SKINS.clear();
        SERVER_SKINS.clear();
        LOCAL_SKINS.clear();

        // Add default skin first
        AVAILABLE_SKINS.add("default");

        // --- Load Server Skins (from resource pack) ---
        Map<class_2960, class_3298> resources = class_310.method_1551().method_1478().method_14488(
                "textures/skins",
                resourceId -> resourceId.method_12832().endsWith(".png")
        );
        LOGGER.info("Scanning resources... Found " + resources.size() + " total potential skin files.");

        // method_14488 already filtered on ".png". The check below repeats it case-insensitively
        // before the suffix is cut.
        for (class_2960 id : resources.keySet()) {
            // Only accept skins from this mod's namespace
            if (!id.method_12836().equals(CompanionMod.MOD_ID)) {
                LOGGER.info("Skipping resource (wrong namespace): " + id);
                continue;
            }

            String path = id.method_12832();
            // Extract the filename part (e.g., "skin.png")
            String filename = path.substring(path.lastIndexOf('/') + 1);

            if (filename.toLowerCase().endsWith(".png")) {
                // For example, "textures/skins/knight.png" gives filename "knight.png" and
                // skinName "knight".
                String skinName = filename.substring(0, filename.length() - 4); // Remove ".png"
                // "default" is skipped because it is always first in AVAILABLE_SKINS and maps to
                // the built-in texture.
                if (!SERVER_SKINS.contains(skinName) && !skinName.equals("default")) {
                    SERVER_SKINS.add(skinName);
                    LOGGER.info("Found server skin: " + skinName);
                }
            }
        }

        // --- Scan local skins directory ---
        File skinsDir = new File(class_310.method_1551().field_1697, SKINS_DIR);
        LOGGER.info("Scanning for local skins in: " + skinsDir.getAbsolutePath());
        if (!skinsDir.exists()) {
            LOGGER.info("Skins directory created.");
            // The mkdirs result is ignored. If the directory still can't be walked, the
            // IOException is logged below and LOCAL_SKINS stays empty.
            skinsDir.mkdirs();
        }

        // Walk the directory tree, including subdirectories
        try (Stream<Path> paths = Files.walk(skinsDir.toPath())) {
              paths.filter(Files::isRegularFile).forEach(file -> {
                String filename = file.getFileName().toString();
                if (filename.toLowerCase().endsWith(".png")) {
                    String skinName = filename.substring(0, filename.length() - 4);
                    if (!LOCAL_SKINS.contains(skinName)) { // Avoid duplicates from subdirectories
                        LOCAL_SKINS.add(skinName);
                        LOGGER.info("Found local skin: " + skinName);
                    }
                } else {
                    LOGGER.info("Skipping non-png file: " + filename);
                }
            });
        } catch (IOException e) {
            LOGGER.error("Failed to list skins", e);
        }

        // Add server skins after default
        AVAILABLE_SKINS.addAll(SERVER_SKINS);
        // Add local skins after server skins
        for(String localSkin : LOCAL_SKINS) {
            // A local skin that shares a server skin's name is listed once. getSkinTexture checks
            // the resource pack first, so the server copy is the one used.
            if (!AVAILABLE_SKINS.contains(localSkin)) {
                AVAILABLE_SKINS.add(localSkin);
            }
        }
    }

    public static int getServerSkinCount() { return SERVER_SKINS.size(); }
    public static int getLocalSkinCount() { return LOCAL_SKINS.size(); }

    /**
     * Tries, in order: the cache, the resource pack (sanitized name), then the local file
     * (original name). If all fail it returns the built-in texture. Null, "" and "default" also
     * give the built-in texture. Failures are not cached, so a missing skin is searched again on
     * every call.
     */
    public static class_2960 getSkinTexture(String skinName) {
        // Default skin handling
        if (skinName == null || skinName.equals("default") || skinName.isEmpty()) {
            return class_2960.method_60655(CompanionMod.MOD_ID, "textures/entity/companion.png");
        }

        // If we've already loaded this skin, return the cached texture ID
        if (SKIN_TEXTURES.containsKey(skinName)) {
            return SKIN_TEXTURES.get(skinName);
        }

        // Sanitize the skin name so it forms a valid identifier
        String sanitizedName = sanitizeFilename(skinName);

        // Check if it's a server-provided skin (using sanitized name), in textures/skins or a
        // subfolder, where reloadSkins lists it
        Optional<class_2960> resourcePackId = class_310.method_1551().method_1478().method_14488("textures/skins",
                id -> id.method_12836().equals(CompanionMod.MOD_ID) && id.method_12832().endsWith("/" + sanitizedName + ".png"))
                .keySet().stream().findFirst();
        if (resourcePackId.isPresent()) {
            // The key is the unsanitized name, so the cache lookup above hits without sanitizing again.
            SKIN_TEXTURES.put(skinName, resourcePackId.get()); // Cache with original name key
            return resourcePackId.get();
        }

        // Try to load from local directory (using original name)
        File skinsDir = new File(class_310.method_1551().field_1697, SKINS_DIR);
        File skinFile = findLocalSkin(skinsDir, skinName + ".png"); // Use original name for file lookup here
        if (skinFile.exists()) {
            try (InputStream stream = new FileInputStream(skinFile)) {
                class_1011 image = class_1011.method_4309(stream);
                class_1043 texture = new class_1043(image);

                // The returned id is what gets cached and returned. The sanitized name only keeps
                // the prefix argument valid.
                class_2960 textureId = class_310.method_1551().method_1531()
                    .method_4617("companion_skin_" + sanitizedName, texture); // Identifier paths must be sanitized

                SKIN_TEXTURES.put(skinName, textureId);
                return textureId;
            } catch (IOException e) {
                LOGGER.error("Failed to load local skin: " + skinName, e);
            }
        }

        // Return default texture if not found
        return class_2960.method_60655(CompanionMod.MOD_ID, "textures/entity/companion.png");
    }

    /** The first file of this name in the skins tree, subfolders included, as reloadSkins lists it. */
    private static File findLocalSkin(File skinsDir, String filename) {
        try (Stream<Path> paths = Files.walk(skinsDir.toPath())) {
            return paths.map(Path::toFile).filter(file -> file.isFile() && file.getName().equals(filename))
                    .findFirst().orElse(new File(skinsDir, filename));
        } catch (IOException e) {
            return new File(skinsDir, filename);
        }
    }

    public static boolean isServerSkin(String skinName) {
        return SERVER_SKINS.contains(skinName);
    }

    // Getters for lists (auto-reload if empty)
    public static List<String> getAvailableSkins() {
        // reloadSkins always adds "default", so after one load this list is never empty and no
        // further automatic reloads happen.
        if (AVAILABLE_SKINS.isEmpty()) {
            reloadSkins();
        }
        return AVAILABLE_SKINS;
    }
    public static List<String> getServerSkins() {
        // An empty SERVER_SKINS alone is not enough to reload. That avoids reloading on every call
        // when the pack has no skins.
        if (SERVER_SKINS.isEmpty() && AVAILABLE_SKINS.isEmpty()) {
            reloadSkins();
        }
        return SERVER_SKINS;
    }
    public static List<String> getLocalSkins() {
        if (LOCAL_SKINS.isEmpty() && AVAILABLE_SKINS.isEmpty()) {
            reloadSkins();
        }
        return LOCAL_SKINS;
    }
}
