package ru.dorvefen.etc.team.registry.vcs;

/**
 * A content kept in a version control system: its name, the system that keeps it and where.
 */
public record VcsContent(String name, VersionControlSystemIdentity system, VcsLocation location) {

}
