package com.fenvabex.modules;

import android.app.Activity;

import com.fenvabex.MyApplication;
import com.fenvabex.utils.LogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds the application, the game activity and the game modules, one instance per class name.
 */
public class ModuleProvider {

    private static ModuleProvider instance;

    public MyApplication application;
    public Activity activity;

    private Map<String, IModule> modulesMap = new LinkedHashMap<>();

    public static synchronized ModuleProvider get() {
        if (instance == null) {
            instance = new ModuleProvider();
        }
        return instance;
    }

    public MyApplication getApplication() {
        return application;
    }

    public Activity getActivity() {
        return activity;
    }

    public List<IModule> getGameModules() {
        return new ArrayList<>(modulesMap.values());
    }

    /**
     * Returns the registered module of this class, creating and registering it on the first call.
     */
    public <T extends IModule> T getGameModule(Class<T> moduleClass) {
        IModule module = modulesMap.get(moduleClass.getName());
        if (module == null) {
            try {
                module = moduleClass.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                throw new IllegalStateException("Can't create module " + moduleClass.getName(), e);
            }
            modulesMap.put(moduleClass.getName(), module);
        }
        return moduleClass.cast(module);
    }

    /**
     * The same by class name; null when no module class has that name.
     */
    public IModule getGameModule(String className) {
        try {
            return getGameModule(Class.forName(className).asSubclass(IModule.class));
        } catch (ClassNotFoundException e) {
            LogUtils.E("Module not found: " + className);
            return null;
        }
    }

    /**
     * Orders the modules by class name, so every start notifies them in the same order.
     */
    public void sortModulesMap() {
        modulesMap = new LinkedHashMap<>(new TreeMap<>(modulesMap));
    }

    /**
     * Drops the game activity once it is destroyed; the modules live as long as the application.
     */
    public void recycle() {
        activity = null;
    }
}
