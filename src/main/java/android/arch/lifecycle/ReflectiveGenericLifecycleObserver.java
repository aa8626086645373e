/*
 * Bridges a plain object to lifecycle callbacks by finding its methods annotated with
 * @OnLifecycleEvent through reflection and calling them when the state changes. The constructor
 * gets a CallbackInfo for the object's class from getInfo. getInfo merges annotated handlers from
 * the superclass, the implemented interfaces and the class itself, checks each signature and
 * records how many arguments each handler takes. Results are cached in a static map keyed by
 * class, so each class is scanned once and every observer instance shares the result.
 * onStateChanged looks up the handlers for the incoming event and for ON_ANY and calls them
 * through invokeCallbacks.
 */
package android.arch.lifecycle;

import android.arch.lifecycle.ClassesInfoCache.CallbackInfo;
import android.arch.lifecycle.ClassesInfoCache.MethodReference;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通过反射调用带 @OnLifecycleEvent 注解的方法
 */
public class ReflectiveGenericLifecycleObserver implements GenericLifecycleObserver {
    private final Object target;
    private final CallbackInfo info;

    ReflectiveGenericLifecycleObserver(Object object) {
        this.target = object;
        this.info = getInfo(this.target.getClass());
    }

    /**
     * Shared by all instances and filled lazily by getInfo; this class never replaces or removes
     * an entry once it is stored.
     */
    final static Map<Class, CallbackInfo> infoCache = new HashMap<>();

    /**
     * Recursive: the superclass and interfaces are resolved and cached before this class's own
     * declared methods are scanned, so the class's own annotations are added last.
     */
    private static CallbackInfo getInfo(Class klass) {
        CallbackInfo classInfo = infoCache.get(klass);
        if (classInfo == null) {
            Class superClaz = klass.getSuperclass();
            Map<MethodReference, Lifecycle.Event> methodReferenceEventHashMap = new HashMap<>();
            if (superClaz != null) {
                CallbackInfo superClassInfo = getInfo(superClaz);
                if (superClassInfo != null) {
                    // Superclass handlers are copied in without conflict checks; the map is still
                    // empty at this point, so no clash can occur.
                    methodReferenceEventHashMap.putAll(superClassInfo.mHandlerToEvent);
                }
            }
            Class[] interfaces = klass.getInterfaces();
            for (Class in : interfaces) {
                // Interface handlers go through putMethod, which rejects the same method bound to
                // a different event; an interface has no superclass, so its info comes only from
                // its own methods and super-interfaces.
                for (Map.Entry<MethodReference, Lifecycle.Event> entry : getInfo(in).mHandlerToEvent.entrySet()) {
                    putMethod(methodReferenceEventHashMap, entry.getKey(), entry.getValue(), klass);
                }
            }
            // getDeclaredMethods returns only methods declared here, including private ones, so
            // inherited handlers come only from the merged parent info above.
            Method[] methods = klass.getDeclaredMethods();
            for (Method method : methods) {
                OnLifecycleEvent obsEv = method.getAnnotation(OnLifecycleEvent.class);
                if (obsEv != null) {
                    int callType = 0;
                    Class[] params = method.getParameterTypes();

                    if (params.length > 0) {
                        // The check runs opposite to instanceof: the declared type must be
                        // LifecycleOwner or a supertype of it, such as Object, because a
                        // LifecycleOwner is what gets passed in.
                        if (!params[0].isAssignableFrom(LifecycleOwner.class)) {
                            throw new IllegalArgumentException("invalid parameter type. Must be one and instanceof LifecycleOwner");
                        }

                        callType = 1;
                    }

                    Lifecycle.Event event = obsEv.value();
                    if (params.length > 1) {
                        if (!params[1].isAssignableFrom(Lifecycle.Event.class)) {
                            throw new IllegalArgumentException("invalid parameter type. second arg must be an event");
                        }

                        // A two-argument handler must be annotated ON_ANY; for example,
                        // foo(LifecycleOwner, Lifecycle.Event) annotated ON_START is rejected
                        // here.
                        if (event != Lifecycle.Event.ON_ANY) {
                            throw new IllegalArgumentException("Second arg is supported only for ON_ANY value");
                        }

                        callType = 2;
                    }

                    // This check runs last, so a three-parameter method whose first two types are
                    // valid still reaches this error.
                    if (params.length > 2) {
                        throw new IllegalArgumentException("cannot have more than 2 params");
                    }

                    MethodReference methodReference = new MethodReference(callType, method);
                    // For example, onStart(LifecycleOwner o) annotated ON_START is stored with
                    // callType 1.
                    putMethod(methodReferenceEventHashMap, methodReference, event, klass);
                }
            }

            classInfo = new CallbackInfo(methodReferenceEventHashMap);
            infoCache.put(klass, classInfo);
        }

        return classInfo;
    }

    /**
     * A null list does nothing, and handlers are called from last to first. An exception thrown by
     * a handler is rethrown unchecked with the handler's own exception as its cause.
     */
    private void invokeCallbacks(List<MethodReference> handleToInvokes, LifecycleOwner provider, Lifecycle.Event event) {
        if (handleToInvokes != null) {
            for (int i = handleToInvokes.size() - 1; i >= 0; i--) {
                MethodReference references = handleToInvokes.get(i);
                try {
                    // 0: 无参数, 1: 仅 owner, 2: owner 和 event
                    switch (references.mCallType) {
                        case 0:
                            references.mMethod.invoke(target);
                            break;
                        case 1:
                            references.mMethod.invoke(target, provider);
                            break;
                        case 2:
                            references.mMethod.invoke(target, provider, event);
                            break;
                    }
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Failed to call observer method", e.getCause());
                } catch (IllegalAccessException e2) {
                    throw new RuntimeException(e2);
                }
            }
        }
    }

    private static void putMethod(Map<MethodReference, Lifecycle.Event> map, MethodReference methodReference, Lifecycle.Event event, Class clazz) {
        Lifecycle.Event eventPrev = map.get(methodReference);
        // An equal key already mapped to the same event is accepted silently; only a different
        // event throws, naming clazz, the class being scanned. The first mapping is kept.
        if (eventPrev != null && event != eventPrev) {
            Method method = methodReference.mMethod;
            throw new IllegalArgumentException("Method " + method.getName() + " in " + clazz.getName() + " already declared with different @OnLifecycleEvent value: previous value " + eventPrev + ", new value " + event);
        }

        if (eventPrev == null) {
            map.put(methodReference, event);
        }
    }

    @Override
    public final void onStateChanged(LifecycleOwner provider, Lifecycle.Event event) {
        CallbackInfo classInfo = this.info;
        // Handlers for the exact event run first, then the ON_ANY handlers; both receive the real
        // event, so a callType 2 handler can tell which transition happened.
        invokeCallbacks(classInfo.mEventToHandlers.get(event), provider, event);
        invokeCallbacks(classInfo.mEventToHandlers.get(Lifecycle.Event.ON_ANY), provider, event);
    }
}
