// Stands in for the LuckPerms plugin: its service answers the loaded users' prefixes.
package net.luckperms.plugin;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.luckperms.api.LuckPerms;

public class LuckPermsPlugin {

    public final Map<UUID, String> prefixes = new HashMap<>();

    public final LuckPerms api = (LuckPerms) proxy(LuckPerms.class, null);

    private Object proxy(Class<?> type, UUID user) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, method, args) -> switch (method.getName()) {
            case "getPrefix" -> prefixes.get(user);
            case "getUser" -> prefixes.containsKey(args[0]) ? proxy(method.getReturnType(), (UUID) args[0]) : null;
            // Every other call just returns a new proxy of its return type, doing none of
            // LuckPerms' real work.
            default -> proxy(method.getReturnType(), user);
        });
    }
}
