/*
 * Gathers the app's start-up configuration into one object. Social media accounts and collection
 * titles are typed, through SocialMediaDto and CategoryDto. The rest stays as raw maps and lists.
 * Nothing in the class sets or defaults a field, so any getter may return null.
 */
package io.swagger.client.model;

import java.util.List;
import java.util.Map;

/** GET /api/config/initial-data: the app's configuration (general settings, social media, menu ...). */
public class InitialDataConfigDto {
    private Map<String, Object> generalConfig;
    private SocialMediaDto socialMedia;
    /**
     * The menu, modules, integrations and size charts stay lists of plain maps, so callers read
     * each entry's keys by name.
     */
    private List<Map<String, Object>> menu;
    private List<Map<String, Object>> modules;
    private List<Map<String, Object>> integrations;
    private List<CategoryDto> categories;
    private List<Map<String, Object>> sizeCharts;

    public Map<String, Object> getGeneralConfig() { return generalConfig; }

    public SocialMediaDto getSocialMedia() { return socialMedia; }

    public List<Map<String, Object>> getMenu() { return menu; }

    public List<Map<String, Object>> getModules() { return modules; }

    public List<Map<String, Object>> getIntegrations() { return integrations; }

    public List<CategoryDto> getCategories() { return categories; }

    public List<Map<String, Object>> getSizeCharts() { return sizeCharts; }
}
