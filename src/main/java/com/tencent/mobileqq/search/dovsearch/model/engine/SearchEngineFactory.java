/*
 * Maps each engine class to the search type codes it serves, and builds only the engines that a
 * caller's requested types call for. createEngines filters the requested list against each class's
 * set. It creates an engine when that intersection is non-empty and hands it exactly that
 * intersection through setSearchTypes. When the net engine is built, it comes first in the result.
 */
package com.tencent.mobileqq.search.dovsearch.model.engine;

import com.tencent.mobileqq.app.QQAppInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SearchEngineFactory {
    /**
     * Static and filled once; getTypesFor returns the stored set itself, so its callers share that
     * set.
     */
    private static final HashMap engineTypes;
    //每个引擎支持的搜索类型
    static {
        engineTypes = new HashMap();
        engineTypes.put(DovNetSearchEngine.class, new HashSet(Arrays.asList(
                2,
                0,
                1)));

        engineTypes.put(DovLocalSearchEngine.class, new HashSet(Arrays.asList(
                3,
                4,
                5,
                6,
                7,
                8)));

    }
    public static Set getTypesFor(Class engineClass){
        if (engineTypes.containsKey(engineClass)){
            return (Set)engineTypes.get(engineClass);
        }
        return new HashSet();
    }

    /**
     * Keeps the requested types the class supports and drops duplicates; a null list gives an
     * empty set. For example, [0, 3, 0] for the net engine gives {0}.
     */
    private static Set filterTypes(Class engineClass, List types){
    Set result = new HashSet();
    if (types != null){
        Iterator iterator = types.iterator();
        do
        {
            if (!iterator.hasNext())
                break;
            int type = (Integer)iterator.next();
            if (getTypesFor(engineClass).contains(type))
                result.add(type);
        }while (true);
    }
    return result;
}

    public static List createEngines(QQAppInterface app, ArrayList types){
        ArrayList result = new ArrayList();

        Set possibleTypes = filterTypes(DovNetSearchEngine.class, types);
        if (!possibleTypes.isEmpty()){
            ISearchEngine engine = new DovNetSearchEngine(app);
            engine.setSearchTypes(possibleTypes);
            result.add(engine);
        }
        possibleTypes = filterTypes(DovLocalSearchEngine.class, types);
        if (!possibleTypes.isEmpty()){
            ISearchEngine engine = new DovLocalSearchEngine(app);
            engine.setSearchTypes(possibleTypes);
            result.add(engine);
        }

        return result;
}
}
