package ru.dorvefen.etc.team.registry.vcs;

/**
 * Where a content is kept: the repository's url and the branch to take.
 */
public record VcsLocation(String url, String branch) {

}
