/*
 * Builds one dependency registry by adding a factory object for each of 109 types, logging each
 * addition first. The one static method fetches a single container from ContainerHolder, then runs
 * 109 identical steps in a fixed order. Each step obtains a factory, which is either constructed
 * around that container (103 steps) or taken from a static INSTANCE (6 steps). It then passes a
 * tag, a message naming the key type, a null, the number 12 and the container to
 * DependencyRegistry.logRegistration. Finally it calls put on whatever that call returns, keyed by
 * the type's Kotlin class. The steps are straight-line code, so an exception in any step stops
 * every step after it.
 */
package org.koin.generated.DefaultKy;

import android.content.res.Resources;

import kotlin.jvm.internal.Reflection;

import okhttp3.OkHttpClient;

/**
 * Registers a lazy factory for every dependency in the DI container.
 * Each registration is logged and then put into the container's lazy registry.
 */
public abstract class DependencyRegistration {
    /**
     * Static with no arguments, so callers need no instance, and the enclosing abstract class
     * declares nothing else. A second call repeats all 109 log-and-put steps. The types built with
     * new get fresh factory objects bound to whatever container the holder returns at that time,
     * while the six INSTANCE types get the same objects as before.
     */
    public static final void registerDependencies() {
        // Read so that the container class is initialised before anything is registered.
        DiContainer instance = DiContainer.INSTANCE;
        // Fetched once and kept in a local, so each factory constructor and each logRegistration
        // call below gets the same container reference, even if the holder were to return a
        // different one while this method runs. Reading the static field on the line above
        // triggers any pending class initialisation, which therefore finishes before getContainer
        // is called.
        DiContainer container = ContainerHolder.getContainer();
        // Registration 1 of 109, keyed by the Android framework Resources class. The provider is
        // built before anything is logged. If its constructor throws, no message appears for this
        // type and none of the later types are registered.
        ResourcesProvider resourcesProvider = new ResourcesProvider(container);
        // Each of the 109 logRegistration calls gets the same tag, the same fixed prefix (Russian
        // for "dependency added lazily - "), a null, the number 12 and the shared container; only
        // the appended type text changes. The return value becomes the receiver of put, so the
        // factory is stored in whatever object this call hands back, not in something this method
        // holds.
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(Resources.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(Resources.class), resourcesProvider);
        // Registration 2 is keyed by OkHttpClient.Builder, the nested builder class, not by
        // OkHttpClient itself. The two classes give different KClass objects, so this entry's key
        // is the builder's class only.
        OkHttpClientBuilderFactory okHttpClientBuilderFactory = new OkHttpClientBuilderFactory(container);
        // Reflection.getOrCreateKotlinClass is called twice in each step, once to build the
        // message and once to make the key. Both calls take the same Java class, so the type named
        // in the log and the type used as the key are the same. Changing one of them without the
        // other would make the log name a different type from the one stored.
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(OkHttpClient.Builder.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(OkHttpClient.Builder.class), okHttpClientBuilderFactory);
        // Registration 3 takes its factory's static INSTANCE instead of constructing one, and
        // never passes it the container. This object is the same on every call of this method,
        // unlike the factories built with new around the current container.
        DependencyType01Factory dependencyType01Factory = DependencyType01Factory.INSTANCE;
        // A singleton factory goes through the same logRegistration call and put as a constructed
        // one, and put receives only the key and the object. The container still reaches the log
        // call here, because that argument does not depend on how the factory was obtained.
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType01.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType01.class), dependencyType01Factory);
        // Registration 4 returns to the usual form: a new factory object that receives the shared
        // container when it is constructed.
        DependencyType03Factory dependencyType03Factory = new DependencyType03Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType03.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType03.class), dependencyType03Factory);
        // Registration 5 is keyed by Dependency2. This is a different class from Dependency at
        // registration 13 and DependencyType at registration 18, so the three are separate keys
        // despite their similar names.
        Dependency2Factory dependency2Factory = new Dependency2Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(Dependency2.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(Dependency2.class), dependency2Factory);
        // Registration 6. In each block the local variable has its factory's type and is read only
        // once, as the second argument of put, so inlining or renaming it leaves what is stored
        // unchanged.
        DependencyType07Factory dependencyType07Factory = new DependencyType07Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType07.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType07.class), dependencyType07Factory);
        DependencyType09Factory dependencyType09Factory = new DependencyType09Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType09.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType09.class), dependencyType09Factory);
        // Registration 8. There is no try block or rollback, so if this constructor throws, the
        // seven puts already made are not undone here, and the 101 steps after this one are never
        // reached.
        DependencyType11Factory dependencyType11Factory = new DependencyType11Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType11.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType11.class), dependencyType11Factory);
        DependencyType13Factory dependencyType13Factory = new DependencyType13Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType13.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType13.class), dependencyType13Factory);
        DependencyType15Factory dependencyType15Factory = new DependencyType15Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType15.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType15.class), dependencyType15Factory);
        // Registration 11 is keyed by ElkActionSink, the first descriptively named type after the
        // leading Resources and OkHttpClient.Builder steps. Like most factories here, its factory
        // is constructed with the container.
        ElkActionSinkFactory elkActionSinkFactory = new ElkActionSinkFactory(container);
        // The message is built with string concatenation, which calls toString on the KClass. For
        // this step the text is the fixed prefix followed by the KClass string for ElkActionSink,
        // and the other 108 messages are built the same way.
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(ElkActionSink.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(ElkActionSink.class), elkActionSinkFactory);
        DependencyType19Factory dependencyType19Factory = new DependencyType19Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType19.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType19.class), dependencyType19Factory);
        // Registration 13 is keyed by Dependency. Keys are compared by class, not by how similar
        // their names look, so this key and Dependency2's key at step 5 are separate.
        DependencyFactory dependencyFactory = new DependencyFactory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(Dependency.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(Dependency.class), dependencyFactory);
        // Registration 14. Moving a block changes only the order in which its log call and put
        // happen; the set of key and factory pairs passed to put stays the same.
        DependencyType23Factory dependencyType23Factory = new DependencyType23Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType23.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType23.class), dependencyType23Factory);
        DependencyType25Factory dependencyType25Factory = new DependencyType25Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType25.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType25.class), dependencyType25Factory);
        DependencyType27Factory dependencyType27Factory = new DependencyType27Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType27.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType27.class), dependencyType27Factory);
        DependencyType29Factory dependencyType29Factory = new DependencyType29Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType29.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType29.class), dependencyType29Factory);
        // Registration 18 is keyed by DependencyType, the plain name without a number. It sits
        // between DependencyType29 and DependencyType33 in the sequence, not at its start.
        DependencyTypeFactory dependencyTypeFactory = new DependencyTypeFactory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType.class), dependencyTypeFactory);
        DependencyType33Factory dependencyType33Factory = new DependencyType33Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType33.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType33.class), dependencyType33Factory);
        DependencyType35Factory dependencyType35Factory = new DependencyType35Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType35.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType35.class), dependencyType35Factory);
        DependencyType37Factory dependencyType37Factory = new DependencyType37Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType37.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType37.class), dependencyType37Factory);
        DependencyType39Factory dependencyType39Factory = new DependencyType39Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType39.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType39.class), dependencyType39Factory);
        DependencyType41Factory dependencyType41Factory = new DependencyType41Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType41.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType41.class), dependencyType41Factory);
        DependencyType43Factory dependencyType43Factory = new DependencyType43Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType43.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType43.class), dependencyType43Factory);
        // Registration 25 is keyed by WidgetCallback. The next three steps, for ElkTracker,
        // ElkScreenController and ElkStateHolder, are also named types, and the numbered sequence
        // resumes after them at DependencyType53.
        WidgetCallbackFactory widgetCallbackFactory = new WidgetCallbackFactory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(WidgetCallback.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(WidgetCallback.class), widgetCallbackFactory);
        // Registration 26, keyed by ElkTracker, with a factory constructed around the shared
        // container.
        ElkTrackerFactory elkTrackerFactory = new ElkTrackerFactory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(ElkTracker.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(ElkTracker.class), elkTrackerFactory);
        ElkScreenControllerFactory elkScreenControllerFactory = new ElkScreenControllerFactory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(ElkScreenController.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(ElkScreenController.class), elkScreenControllerFactory);
        // Registration 28, the last named type before the numbered run resumes.
        ElkStateHolderFactory elkStateHolderFactory = new ElkStateHolderFactory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(ElkStateHolder.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(ElkStateHolder.class), elkStateHolderFactory);
        // Registration 29 resumes the numbered types at 53. From here through registration 40,
        // every factory is built with new and given the container.
        DependencyType53Factory dependencyType53Factory = new DependencyType53Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType53.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType53.class), dependencyType53Factory);
        DependencyType55Factory dependencyType55Factory = new DependencyType55Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType55.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType55.class), dependencyType55Factory);
        DependencyType57Factory dependencyType57Factory = new DependencyType57Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType57.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType57.class), dependencyType57Factory);
        DependencyType59Factory dependencyType59Factory = new DependencyType59Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType59.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType59.class), dependencyType59Factory);
        DependencyType61Factory dependencyType61Factory = new DependencyType61Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType61.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType61.class), dependencyType61Factory);
        DependencyType63Factory dependencyType63Factory = new DependencyType63Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType63.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType63.class), dependencyType63Factory);
        DependencyType65Factory dependencyType65Factory = new DependencyType65Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType65.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType65.class), dependencyType65Factory);
        DependencyType67Factory dependencyType67Factory = new DependencyType67Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType67.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType67.class), dependencyType67Factory);
        DependencyType69Factory dependencyType69Factory = new DependencyType69Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType69.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType69.class), dependencyType69Factory);
        DependencyType71Factory dependencyType71Factory = new DependencyType71Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType71.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType71.class), dependencyType71Factory);
        DependencyType73Factory dependencyType73Factory = new DependencyType73Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType73.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType73.class), dependencyType73Factory);
        DependencyType75Factory dependencyType75Factory = new DependencyType75Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType75.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType75.class), dependencyType75Factory);
        // Registration 41 takes DependencyType77Factory.INSTANCE, the second shared singleton
        // after step 3. Registrations 43 and 44 below do the same, while registration 42 between
        // them is constructed as usual.
        DependencyType77Factory dependencyType77Factory = DependencyType77Factory.INSTANCE;
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType77.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType77.class), dependencyType77Factory);
        // Registration 42 is built with new and the container, between two singleton steps. Its
        // position does not affect how either neighbouring singleton is obtained.
        DependencyType79Factory dependencyType79Factory = new DependencyType79Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType79.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType79.class), dependencyType79Factory);
        // Registration 43 is a singleton, so the same object is put each time this method runs.
        // Any state inside it therefore carries over to a second call, whereas constructed
        // factories are replaced by fresh objects.
        DependencyType81Factory dependencyType81Factory = DependencyType81Factory.INSTANCE;
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType81.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType81.class), dependencyType81Factory);
        // Registration 44 is the third singleton among steps 41 to 44, where only step 42 is
        // constructed. After it the constructed form resumes and runs unbroken through
        // registration 76.
        DependencyType83Factory dependencyType83Factory = DependencyType83Factory.INSTANCE;
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType83.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType83.class), dependencyType83Factory);
        DependencyType85Factory dependencyType85Factory = new DependencyType85Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType85.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType85.class), dependencyType85Factory);
        DependencyType87Factory dependencyType87Factory = new DependencyType87Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType87.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType87.class), dependencyType87Factory);
        DependencyType89Factory dependencyType89Factory = new DependencyType89Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType89.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType89.class), dependencyType89Factory);
        DependencyType91Factory dependencyType91Factory = new DependencyType91Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType91.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType91.class), dependencyType91Factory);
        // Registration 49. By this point 48 puts have been made. If this step throws, no put
        // happens for this type or for the 60 steps that follow.
        DependencyType93Factory dependencyType93Factory = new DependencyType93Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType93.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType93.class), dependencyType93Factory);
        DependencyType95Factory dependencyType95Factory = new DependencyType95Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType95.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType95.class), dependencyType95Factory);
        DependencyType97Factory dependencyType97Factory = new DependencyType97Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType97.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType97.class), dependencyType97Factory);
        DependencyType99Factory dependencyType99Factory = new DependencyType99Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType99.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType99.class), dependencyType99Factory);
        DependencyType101Factory dependencyType101Factory = new DependencyType101Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType101.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType101.class), dependencyType101Factory);
        DependencyType103Factory dependencyType103Factory = new DependencyType103Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType103.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType103.class), dependencyType103Factory);
        // Registration 55 is the exact middle of the 109 steps, with 54 before it and 54 after it.
        DependencyType105Factory dependencyType105Factory = new DependencyType105Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType105.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType105.class), dependencyType105Factory);
        DependencyType107Factory dependencyType107Factory = new DependencyType107Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType107.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType107.class), dependencyType107Factory);
        DependencyType109Factory dependencyType109Factory = new DependencyType109Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType109.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType109.class), dependencyType109Factory);
        DependencyType111Factory dependencyType111Factory = new DependencyType111Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType111.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType111.class), dependencyType111Factory);
        DependencyType113Factory dependencyType113Factory = new DependencyType113Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType113.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType113.class), dependencyType113Factory);
        DependencyType115Factory dependencyType115Factory = new DependencyType115Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType115.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType115.class), dependencyType115Factory);
        // Registration 61. A factory is paired with its key only by sitting in the same block.
        // This method does not check that a factory builds the type it is keyed under, so a
        // mismatched pair would be passed to put without any error raised here.
        DependencyType117Factory dependencyType117Factory = new DependencyType117Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType117.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType117.class), dependencyType117Factory);
        DependencyType119Factory dependencyType119Factory = new DependencyType119Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType119.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType119.class), dependencyType119Factory);
        DependencyType121Factory dependencyType121Factory = new DependencyType121Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType121.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType121.class), dependencyType121Factory);
        DependencyType123Factory dependencyType123Factory = new DependencyType123Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType123.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType123.class), dependencyType123Factory);
        DependencyType125Factory dependencyType125Factory = new DependencyType125Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType125.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType125.class), dependencyType125Factory);
        DependencyType127Factory dependencyType127Factory = new DependencyType127Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType127.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType127.class), dependencyType127Factory);
        DependencyType129Factory dependencyType129Factory = new DependencyType129Factory(container);
        // The log call is part of the same expression as put and runs first. So the message for
        // this type is emitted before put is reached, even if put then throws.
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType129.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType129.class), dependencyType129Factory);
        DependencyType131Factory dependencyType131Factory = new DependencyType131Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType131.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType131.class), dependencyType131Factory);
        DependencyType133Factory dependencyType133Factory = new DependencyType133Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType133.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType133.class), dependencyType133Factory);
        DependencyType135Factory dependencyType135Factory = new DependencyType135Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType135.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType135.class), dependencyType135Factory);
        DependencyType137Factory dependencyType137Factory = new DependencyType137Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType137.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType137.class), dependencyType137Factory);
        DependencyType139Factory dependencyType139Factory = new DependencyType139Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType139.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType139.class), dependencyType139Factory);
        DependencyType141Factory dependencyType141Factory = new DependencyType141Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType141.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType141.class), dependencyType141Factory);
        DependencyType143Factory dependencyType143Factory = new DependencyType143Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType143.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType143.class), dependencyType143Factory);
        DependencyType145Factory dependencyType145Factory = new DependencyType145Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType145.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType145.class), dependencyType145Factory);
        DependencyType147Factory dependencyType147Factory = new DependencyType147Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType147.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType147.class), dependencyType147Factory);
        // Registration 77 is the fifth singleton. Like the other INSTANCE steps, its factory is
        // neither given the container nor recreated on a later call.
        DependencyType149Factory dependencyType149Factory = DependencyType149Factory.INSTANCE;
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType149.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType149.class), dependencyType149Factory);
        // Registration 78 starts the last unbroken run of constructed factories, which continues
        // through registration 107 for DependencyType209.
        DependencyType151Factory dependencyType151Factory = new DependencyType151Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType151.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType151.class), dependencyType151Factory);
        DependencyType153Factory dependencyType153Factory = new DependencyType153Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType153.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType153.class), dependencyType153Factory);
        DependencyType155Factory dependencyType155Factory = new DependencyType155Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType155.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType155.class), dependencyType155Factory);
        DependencyType157Factory dependencyType157Factory = new DependencyType157Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType157.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType157.class), dependencyType157Factory);
        DependencyType159Factory dependencyType159Factory = new DependencyType159Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType159.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType159.class), dependencyType159Factory);
        DependencyType161Factory dependencyType161Factory = new DependencyType161Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType161.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType161.class), dependencyType161Factory);
        DependencyType163Factory dependencyType163Factory = new DependencyType163Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType163.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType163.class), dependencyType163Factory);
        DependencyType165Factory dependencyType165Factory = new DependencyType165Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType165.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType165.class), dependencyType165Factory);
        DependencyType167Factory dependencyType167Factory = new DependencyType167Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType167.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType167.class), dependencyType167Factory);
        DependencyType169Factory dependencyType169Factory = new DependencyType169Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType169.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType169.class), dependencyType169Factory);
        DependencyType171Factory dependencyType171Factory = new DependencyType171Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType171.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType171.class), dependencyType171Factory);
        DependencyType173Factory dependencyType173Factory = new DependencyType173Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType173.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType173.class), dependencyType173Factory);
        // Registration 90. The null and the 12 in each log call are passed through unchanged, and
        // nothing in this method depends on them.
        DependencyType175Factory dependencyType175Factory = new DependencyType175Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType175.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType175.class), dependencyType175Factory);
        DependencyType177Factory dependencyType177Factory = new DependencyType177Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType177.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType177.class), dependencyType177Factory);
        DependencyType179Factory dependencyType179Factory = new DependencyType179Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType179.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType179.class), dependencyType179Factory);
        DependencyType181Factory dependencyType181Factory = new DependencyType181Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType181.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType181.class), dependencyType181Factory);
        DependencyType183Factory dependencyType183Factory = new DependencyType183Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType183.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType183.class), dependencyType183Factory);
        DependencyType185Factory dependencyType185Factory = new DependencyType185Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType185.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType185.class), dependencyType185Factory);
        // Registration 96. The remaining 13 steps keep the same order: obtain the factory, log,
        // then put.
        DependencyType187Factory dependencyType187Factory = new DependencyType187Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType187.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType187.class), dependencyType187Factory);
        DependencyType189Factory dependencyType189Factory = new DependencyType189Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType189.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType189.class), dependencyType189Factory);
        DependencyType191Factory dependencyType191Factory = new DependencyType191Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType191.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType191.class), dependencyType191Factory);
        DependencyType193Factory dependencyType193Factory = new DependencyType193Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType193.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType193.class), dependencyType193Factory);
        DependencyType195Factory dependencyType195Factory = new DependencyType195Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType195.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType195.class), dependencyType195Factory);
        DependencyType197Factory dependencyType197Factory = new DependencyType197Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType197.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType197.class), dependencyType197Factory);
        // Registration 102, still in the constructed run; each factory in that run receives the
        // same container local fetched at the start.
        DependencyType199Factory dependencyType199Factory = new DependencyType199Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType199.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType199.class), dependencyType199Factory);
        DependencyType201Factory dependencyType201Factory = new DependencyType201Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType201.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType201.class), dependencyType201Factory);
        DependencyType203Factory dependencyType203Factory = new DependencyType203Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType203.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType203.class), dependencyType203Factory);
        DependencyType205Factory dependencyType205Factory = new DependencyType205Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType205.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType205.class), dependencyType205Factory);
        DependencyType207Factory dependencyType207Factory = new DependencyType207Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType207.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType207.class), dependencyType207Factory);
        // Registration 107, the last step of the constructed run that began at registration 78.
        DependencyType209Factory dependencyType209Factory = new DependencyType209Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType209.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType209.class), dependencyType209Factory);
        // Registration 108 takes DependencyType211Factory.INSTANCE, the sixth and last singleton.
        // The six shared steps are 3, 41, 43, 44, 77 and 108.
        DependencyType211Factory dependencyType211Factory = DependencyType211Factory.INSTANCE;
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType211.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType211.class), dependencyType211Factory);
        // Registration 109 is the final step. After its put the method returns with no summary log
        // or count, so the last logRegistration call made here names DependencyType213.
        DependencyType213Factory dependencyType213Factory = new DependencyType213Factory(container);
        DependencyRegistry.logRegistration("DI CONTAINER",
                "Добавлена зависимость отложенно - "
                + Reflection.getOrCreateKotlinClass(DependencyType213.class), null, 12, container)
                .put(Reflection.getOrCreateKotlinClass(DependencyType213.class), dependencyType213Factory);
    }
}
