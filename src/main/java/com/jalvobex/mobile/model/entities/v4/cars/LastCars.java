package com.jalvobex.mobile.model.entities.v4.cars;

import java.io.Serializable;

public class LastCars implements Serializable {
}
