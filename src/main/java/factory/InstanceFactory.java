package factory;

import registry.ComponentLookup;

// Makes a component from the others it looks up.
public interface InstanceFactory {
    Object create(ComponentLookup lookup);
}
