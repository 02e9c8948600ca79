// Part of the stand-in for the app's server (see ServiceServer): the downloadable-content store
// (the extension and skin catalogues, their APKs and icons), the plug-in update check and the
// start images. It works from a folder it is given (the system property store.dir, or load(folder)):
// folder/catalogue.json lists
//   "extensions" and "skins": [{"PackageName", "Name", "VersionName", "Version", "Description", "Apk", "Icon"}]
//   "startImages": [{"Image", "beginTime", "endTime"}]       (times in ms)
// where Apk, Icon and Image name files in the folder. The server numbers the entries, gives each
// its size and addresses, and serves the files; an entry without an icon gets a PNG in a colour of
// its own. The plug-in check gets only the installed plug-ins' names, so it answers updatePlug 1
// when the catalogue holds an extension whose name was not sent: a plug-in new to the device.
package example.service;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class StoreRoutes {
    /** The app's category ids: 22 extensions, 16 skins. */
    static final String EXTENSIONS = "22", SKINS = "16";

    private final ServiceServer server;
    private File folder;
    /** The entries of the catalogue, each with its Id, Category and File; the start images. */
    private final List<Map<String, Object>> items = new ArrayList<>();
    private final List<Map<String, Object>> startImages = new ArrayList<>();

    StoreRoutes(ServiceServer server) {
        this.server = server;
        server.route("/br/extension/get_Item_by_category_json.do", this::catalogue);
        server.route("/br/extension/apk", p -> Files.readAllBytes(file(item(p), "Apk").toPath()));
        server.route("/br/extension/icon", this::icon);
        server.route("/br/plug/newDetect/22", this::detectPlugins);
        server.route("/br/startImage/check", this::startImages);
        server.route("/br/startImage/img", p -> Files.readAllBytes(file(find(startImages, p), "Image").toPath()));
        String dir = System.getProperty("store.dir");
        if (dir != null && !dir.isEmpty()) {
            try {
                load(new File(dir));
            } catch (IOException e) {
                throw new IllegalStateException("store.dir " + dir + ": " + e);
            }
        }
    }

    /** Takes the catalogue and the start images from folder/catalogue.json, in place of the ones held. */
    @SuppressWarnings("unchecked")
    public synchronized void load(File folder) throws IOException {
        Map<String, Object> catalogue = (Map<String, Object>) Json.parse(
                new String(Files.readAllBytes(new File(folder, "catalogue.json").toPath()), StandardCharsets.UTF_8));
        this.folder = folder;
        items.clear();
        startImages.clear();
        int id = 1;
        for (String category : new String[] { "extensions", "skins" }) {
            for (Object entry : (List<Object>) catalogue.getOrDefault(category, new ArrayList<>())) {
                Map<String, Object> item = (Map<String, Object>) entry;
                item.put("Id", id++);
                item.put("Category", category.equals("extensions") ? EXTENSIONS : SKINS);
                items.add(item);
            }
        }
        for (Object entry : (List<Object>) catalogue.getOrDefault("startImages", new ArrayList<>())) {
            Map<String, Object> image = (Map<String, Object>) entry;
            image.put("Id", id++);
            startImages.add(image);
        }
    }

    private synchronized Map<String, Object> find(List<Map<String, Object>> list, Map<String, String> p) {
        for (Map<String, Object> entry : list)
            if (String.valueOf(entry.get("Id")).equals(p.get("id")))
                return entry;
        throw new IllegalArgumentException("no entry " + p.get("id"));
    }

    private Map<String, Object> item(Map<String, String> p) {
        return find(items, p);
    }

    private File file(Map<String, Object> entry, String key) {
        return new File(folder, String.valueOf(entry.get(key)));
    }

    private static int number(Object value) {
        return ((Number) value).intValue();
    }

    /** The category's entries as the app reads them, or code 404 for a category unknown here. */
    private synchronized String catalogue(Map<String, String> p) {
        String category = p.get("categoryId");
        if (!EXTENSIONS.equals(category) && !SKINS.equals(category))
            return Json.write(ServiceServer.map("code", 404));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> item : items) {
            if (!item.get("Category").equals(category))
                continue;
            Object id = item.get("Id");
            list.add(ServiceServer.map("Id", String.valueOf(id), "Name", item.get("Name"),
                    "VersionName", item.get("VersionName"), "Version", number(item.get("Version")),
                    "SizeInBytes", file(item, "Apk").length(), "Description", item.getOrDefault("Description", ""),
                    "Url", server.address() + "/br/extension/apk?id=" + id,
                    "IconUrl", server.address() + "/br/extension/icon?id=" + id,
                    "MainPageUrl", "", "PackageName", item.get("PackageName")));
        }
        return Json.write(ServiceServer.map("code", 200, "DLC", list));
    }

    /** The entry's icon file, or a 48x48 PNG in a colour of its own. */
    private Object icon(Map<String, String> p) throws IOException {
        Map<String, Object> item = item(p);
        if (item.get("Icon") != null)
            return Files.readAllBytes(file(item, "Icon").toPath());
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(Color.getHSBColor(number(item.get("Id")) * 0.13f, 0.6f, 0.9f));
        graphics.fillRect(0, 0, 48, 48);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** plugs: the app's name, then each installed plug-in's name. */
    private synchronized String detectPlugins(Map<String, String> p) {
        List<String> sent = Arrays.asList(p.getOrDefault("plugs", "").split(","));
        int newer = 0;
        for (Map<String, Object> item : items)
            if (item.get("Category").equals(EXTENSIONS) && !sent.contains(item.get("PackageName")))
                newer = 1;
        return Json.write(ServiceServer.map("updatePlug", newer));
    }

    private synchronized String startImages(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> image : startImages)
            list.add(ServiceServer.map("id", image.get("Id"), "url", server.address() + "/br/startImage/img?id=" + image.get("Id"),
                    "beginTime", image.get("beginTime"), "endTime", image.get("endTime")));
        return Json.write(ServiceServer.map("images", list));
    }
}
