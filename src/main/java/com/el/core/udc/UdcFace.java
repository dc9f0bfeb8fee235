/*
 * Code and name type that Jackson writes as a JSON object.
 */
package com.el.core.udc;

import com.el.core.domain.CodeName;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;

@JsonFormat(shape = JsonFormat.Shape.OBJECT)
public interface UdcFace extends CodeName, Serializable {

}
