package app.telemetry;

/**
 * Base type of LogRequest (the cct LogRequest base; the served one is abstract with other members).
 */
public abstract class LogEvent {
}
