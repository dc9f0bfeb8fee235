/*
 * Fills the name fields marked UdcName by reflection, from the codes held in other fields of the
 * same objects. injectors() runs once per fill call on the class of the first object and builds,
 * for each annotated field, a getter for the code, a setter for the name and a code-to-name map
 * loaded from the UDC service. fill() then applies every injector to every object. The list must
 * therefore hold objects of one class, as the javadoc of fill asks.
 */
package com.el.core.udc;

import com.el.core.DevError;
import com.el.core.util.CsvUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

/**
 * Fills the fields marked {@link UdcName} with the names of the UDC items that match their codes.
 */
@RequiredArgsConstructor
public class UdcNameFiller<U extends UdcFace, I extends UdcItem> {

    private final UdcService<U, I> udcService;

    private final UdcResolver<U> udcResolver;

    /**
     * A null code leaves its name field as it is; a code that the UDC does not hold gives a null
     * name.
     *
     * @param objs objects of one class
     * @return the same objects, filled
     */
    public <T> List<T> fill(List<T> objs) {
        // An empty list is returned at once, before any UDC lookup or item load.
        if (objs.isEmpty()) {
            return objs;
        }
        // Items are loaded once per annotated field per call, not once per object, since the
        // injectors are built before the loop.
        List<UdcNameInjector> injectors = injectors(objs.get(0).getClass());
        try {
            for (T obj : objs) {
                for (UdcNameInjector injector : injectors) {
                    // A code that is not in the map gives null from get, so the name is
                    // overwritten with null. A null code skips the setter and keeps the old name.
                    // For example, colorCode "R" against items {R=Red} sets colorName to "Red".
                    Object code = injector.getCodeGetter().invoke(obj);
                    if (code != null) {
                        injector.getNameSetter().invoke(obj, injector.getUdcItems().get(code));
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            // IllegalAccessException and InvocationTargetException are wrapped unchecked, with the
            // original as the cause.
            throw DevError.unexpected(e);
        }
        return objs;
    }

    private List<UdcNameInjector> injectors(Class<?> clz) {
        List<UdcNameInjector> injectors = new ArrayList<>();
        // getDeclaredFields sees only fields declared by this class, so annotated fields of a
        // superclass are not filled.
        for (Field f : clz.getDeclaredFields()) {
            UdcName udcName = f.getAnnotation(UdcName.class);
            if (udcName == null) {
                continue;
            }
            String field = clz.getName() + "." + f.getName();
            U udc = udcResolver.resolve(udcName.udcName());
            if (udc == null) {
                // An unknown UDC name fails the first fill of that class instead of leaving its
                // names blank.
                throw new DevError("[CORE-UDC] unknown UDC " + udcName.udcName() + " on " + field, null);
            }
            try {
                // getMethod finds only public methods. The setter name is the getter name CsvUtil
                // gives for the name field with its first "get" turned into "set", taking the
                // field's type as its argument.
                Method codeGetter = clz.getMethod(CsvUtil.fieldNameToGetter(udcName.codePropName()));
                Method nameSetter = clz.getMethod(
                        CsvUtil.fieldNameToGetter(f.getName()).replaceFirst("get", "set"), f.getType());
                // Collectors.toMap throws IllegalStateException on a duplicate code and
                // NullPointerException on a null name; neither is wrapped here.
                Map<String, String> udcItems = udcService.udcItems(udc).stream()
                        .collect(Collectors.toMap(UdcItem::getCode, UdcItem::getName));
                injectors.add(UdcNameInjector.of(codeGetter, nameSetter, udcItems));
            } catch (NoSuchMethodException e) {
                throw new DevError("[CORE-UDC] no getter of " + udcName.codePropName()
                        + " or no setter for " + field, e);
            }
        }
        return injectors;
    }
}
