package event;

/** Posted when the user's courses changed, so the course tab reloads. */
public class CourseRefreshEvent {
}
