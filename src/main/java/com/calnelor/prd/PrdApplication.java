/*
 * Spring Boot entry point; main passes the command-line arguments to SpringApplication.run, which
 * starts the application context.
 */
package com.calnelor.prd;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class PrdApplication {

    public static void main(String[] args) {
        SpringApplication.run(PrdApplication.class, args);
    }
}
